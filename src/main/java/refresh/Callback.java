package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Runs a screen's pull-to-refresh. */
public interface Callback extends SwipeRefreshLayout.OnRefreshListener {
}
