package com.britevik.tm.config;

/**
 * 配置占位符
 */
class ConfigStub {
}
