package com.alviria.spms.entity;

/**
 * Reply of getPermission: header only.
 */
public class PermissionResponse extends CommonResponse {
}
