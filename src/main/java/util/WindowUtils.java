package util;

/**
 * @Description 作用于当前activity；与 com.hyphenate.easeui.http.WindowUtils 为同一工具
 */
public class WindowUtils extends com.hyphenate.easeui.http.WindowUtils {
}
