package com.alviria.spms.entity;

/**
 * Reply of modifyPassword / logoutToken: header only.
 */
public class ModifyPasswordResponse extends CommonResponse {
}
