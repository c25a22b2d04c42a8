package com.fennelin.ps.lockscreen.frament;

import android.app.Activity;

import com.fennelin.ps.lockscreen.act.LockScreenAct;
import com.fennelin.ps.lockscreen.adapter.CommentAdapter;
import com.fennelin.ps.lockscreen.bean.CommentResponse;
import com.fennelin.ps.lockscreen.comment.CommentApi;
import com.fennelin.ps.lockscreen.comment.RequestState;
import com.fennelin.ps.lockscreen.task.CompatAsyncTask;
import com.fennelin.ps.lockscreen.util.ResultCode;

import java.util.List;

/**
 * Loads one page of comments for CommentFragment, reading and advancing fragment.page.
 */
final class CommentListTask extends CompatAsyncTask {
    final CommentFragment fragment;
    private CommentApi api;

    public CommentListTask(CommentFragment commentFragment, Activity activity) {
        super();
        this.fragment = commentFragment;
        this.api = new CommentApi(activity);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // page is read off the UI thread. The fragment starts no second task while this one runs.
        return api.loadComments(fragment.page);
    }

    @Override
    public final void onPostExecute(Object result) {
        CommentResponse response = (CommentResponse) result;
        super.onPostExecute(response);
        fragment.listView.finishRefresh();
        // After a failed request load-more stays off until onHeaderRefresh turns it back on.
        if (api.client.state != RequestState.OK) {
            fragment.listView.loadMoreFooter.setState(3);
            fragment.listView.setLoadMoreEnabled(false);
        } else if (api.client.state == RequestState.OK && response != null && ResultCode.isOk(response.status)) {
            if (response.hasMore != 1) {
                fragment.listView.setLoadMoreEnabled(false);
                // Footer state 8 is set only when page 1 came back empty, and 4 otherwise.
                if (fragment.page == 1 && (response.comms == null || response.comms.isEmpty())) {
                    fragment.listView.loadMoreFooter.setState(8);
                } else {
                    fragment.listView.loadMoreFooter.setState(4);
                }
            }

            CommentAdapter adapter = fragment.adapter;
            // An empty result leaves the list and page unchanged, so an empty refresh keeps the
            // old comments.
            if (response.comms != null && !response.comms.isEmpty()) {

                List<CommentResponse.Comment> list = adapter.getData();
                if (fragment.page == 1) {
                    list.clear();
                    fragment.loadedIds.clear();
                    // 第一页时更新未读提醒数
                    if (response.reminderNumber >= 0) {
                        Activity host = fragment.getActivity();
                        if (host instanceof LockScreenAct) {
                            ((LockScreenAct) host).setBadgeCount(response.reminderNumber);
                        }
                    }
                }

                for (CommentResponse.Comment comment : response.comms) {
                    // 过滤重复的评论
                    Integer id = comment.id;
                    // Ids seen on earlier pages are dropped, so a comment returned again on a
                    // later page is not listed twice.
                    if (!fragment.loadedIds.contains(id)) {
                        fragment.loadedIds.add(id);
                        list.add(comment);
                    }
                }
                adapter.notifyDataSetChanged();

                // page advances only when comments arrived.
                fragment.page++;
            }

            // Only the first notice is bound to the header.
            if (response.notice != null && response.notice.size() > 0) {
                fragment.noteBanner.bind(response.notice.get(0));
            }
        }
    }
}
