package com.fennelin.ps.lockscreen.frament;

import android.app.Activity;

import com.fennelin.ps.lockscreen.adapter.ReplyAdapter;
import com.fennelin.ps.lockscreen.bean.NewReplyResponse;
import com.fennelin.ps.lockscreen.comment.CommentApi;
import com.fennelin.ps.lockscreen.comment.RequestState;
import com.fennelin.ps.lockscreen.task.CompatAsyncTask;
import com.fennelin.ps.lockscreen.util.ResultCode;

import java.util.List;

/**
 * Same paging rules as CommentListTask, applied to new replies. Entries are appended without any
 * id filtering.
 */
final class NewReplyListTask extends CompatAsyncTask {
    final NewReplyFragment fragment;
    private CommentApi api;

    public NewReplyListTask(NewReplyFragment newReplyFragment, Activity activity) {
        this.fragment = newReplyFragment;
        this.api = new CommentApi(activity);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // page is read off the UI thread. The fragment starts no second task while this one runs.
        return api.loadNewReplies(fragment.page);
    }

    @Override
    public final void onPostExecute(Object result) {
        NewReplyResponse response = (NewReplyResponse) result;
        super.onPostExecute(response);

        fragment.listView.finishRefresh();

        // After a failure load-more stays off until onHeaderRefresh enables it again.
        if (api.client.state != RequestState.OK) {
            fragment.listView.loadMoreFooter.setState(3);
            fragment.listView.setLoadMoreEnabled(false);
        } else if (api.client.state == RequestState.OK && response != null && ResultCode.isOk(response.status)) {

            boolean hasMore = response.hasMore == 1;
            List<NewReplyResponse.NewReply> reminders = response.reminders;
            if (!hasMore) {
                fragment.listView.setLoadMoreEnabled(false);
                // Footer state 8 only for an empty first page, and 4 otherwise.
                if (fragment.page == 1 && (reminders == null || reminders.isEmpty())) {
                    fragment.listView.loadMoreFooter.setState(8);
                } else {
                    fragment.listView.loadMoreFooter.setState(4);
                }
            }
            ReplyAdapter adapter = fragment.adapter;
            // An empty result leaves the list and page unchanged.
            if (reminders != null && !reminders.isEmpty()) {
                List<NewReplyResponse.NewReply> list = adapter.getData();
                // Page 1 replaces the old entries and later pages append.
                if (fragment.page == 1) {
                    list.clear();
                }
                list.addAll(reminders);
                adapter.notifyDataSetChanged();
                fragment.page++;
            }
        }
    }
}
