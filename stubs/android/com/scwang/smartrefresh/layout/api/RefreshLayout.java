// Stand-in for the SmartRefreshLayout 1.x library, which no registry serves: the refreshing layout as
// the callers' listeners see it. It is the served 2.x kernel's RefreshLayout (finishRefresh,
// finishLoadMore, finishLoadMoreWithNoMoreData, setEnable..., autoRefresh...).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
