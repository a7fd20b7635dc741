package com.alviria.spms.entity;

/**
 * Reply of checkUpdate: header only.
 */
public class VersionUpdateResponse extends CommonResponse {
}
