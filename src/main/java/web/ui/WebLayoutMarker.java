package web.ui;

/**
 * 页面布局管理的标记类
 */
public interface WebLayoutMarker {
}
