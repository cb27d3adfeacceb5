/*
 * Field annotation read at runtime by JsonMapper.populateFields; its names are tried in order
 * before the field's own name.
 */
package com.common.lib.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Json设置字段的别名，让在本地的字段名能与服务器的别名对应解析
 */
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonAlias {
	public String[] names();
}
