package com.alvaza.common.mvp;

/**
 * Base of the repositories that presenters get their data from.
 */
public class BaseModel {
}
