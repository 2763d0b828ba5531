// Stand-in for the maker's private library com.app.xq.mvpbase (not served): the marker type the app names.
package com.app.xq.mvpbase.interfaces;

public interface IStatsView {
}
