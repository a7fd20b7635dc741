package com.alviria.spms.entity;

/**
 * Reply of patrolSave / patrolUpdate: header only.
 */
public class PatrolResponse extends CommonResponse {
}
