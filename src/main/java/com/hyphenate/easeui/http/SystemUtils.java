package com.hyphenate.easeui.http;

/**
 * @Description 同 zenraren.utils.SystemUtils
 */
public class SystemUtils extends zenraren.utils.SystemUtils {
}
