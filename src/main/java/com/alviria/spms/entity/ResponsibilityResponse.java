package com.alviria.spms.entity;

/**
 * Reply of getUserList: header only.
 */
public class ResponsibilityResponse extends CommonResponse {
}
