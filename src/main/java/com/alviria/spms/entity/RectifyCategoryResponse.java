package com.alviria.spms.entity;

/**
 * Reply of rectifyCategory: header only.
 */
public class RectifyCategoryResponse extends CommonResponse {
}
