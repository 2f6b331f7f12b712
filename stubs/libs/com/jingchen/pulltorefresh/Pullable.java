/* Stand-in for the jingchen PullToRefreshLayout library (not the real library): the content views of a PullToRefreshLayout say whether they can be pulled. */
package com.jingchen.pulltorefresh;

public interface Pullable {
    /** True when the content is at its top, so pulling down shows the refresh header. */
    boolean canPullDown();

    /** True when the content is at its bottom, so pulling up shows the load-more footer. */
    boolean canPullUp();
}
