package com.common.lib.util;

/**
 * 作为GetFileWebChromeClient的一个参数，显示文件选择框操作。
 */
public interface FileChooserListener {
}
