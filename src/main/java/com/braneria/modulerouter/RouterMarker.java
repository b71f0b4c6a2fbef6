package com.braneria.modulerouter;

/**
 * 路由标记接口
 */
public interface RouterMarker {
}
