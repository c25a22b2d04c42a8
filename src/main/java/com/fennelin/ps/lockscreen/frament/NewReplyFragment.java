package com.fennelin.ps.lockscreen.frament;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fennelin.ls.library.base.BaseFragment;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.act.FragmentContainerAct;
import com.fennelin.ps.lockscreen.act.LockScreenAct;
import com.fennelin.ps.lockscreen.adapter.ReplyAdapter;
import com.fennelin.ps.lockscreen.bean.CommentResponse;
import com.fennelin.ps.lockscreen.bean.NewReplyResponse;
import com.fennelin.ps.view.FennelinPullToRefreshListView;
import com.fennelin.ps.view.PullCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists new replies for the user. A tap marks the replies as read and opens the comment's detail
 * screen.
 */
public class NewReplyFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullCallback {

    private List<NewReplyResponse.NewReply> reminders = new ArrayList<NewReplyResponse.NewReply>();
    public ReplyAdapter adapter;
    public int page = 1;

    FennelinPullToRefreshListView listView;

    private NewReplyListTask loadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.reminders1, container, false);

        listView = (FennelinPullToRefreshListView) root.findViewById(R.id.list);
        listView.setPullCallback(this);

        adapter = new ReplyAdapter(getActivity(), reminders);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewReplyResponse.NewReply tapped = (NewReplyResponse.NewReply) parent.getAdapter()
                .getItem(position);
        // Every unread entry with the tapped comment's id is marked read, and the count goes to
        // decreaseBadgeCount. For example, three unread replies on one comment give removeCount 3.
        if (!tapped.isReaded()) {
            int commentId = tapped.comm.id;
            int removeCount = 0;
            for (NewReplyResponse.NewReply reminder : this.reminders) {
                if (commentId == reminder.comm.id && !reminder.isReaded()) {
                    reminder.setReaded();
                    removeCount++;
                }
            }
            adapter.notifyDataSetChanged();
            ((LockScreenAct) getActivity()).decreaseBadgeCount(removeCount);
        }

        Intent intent = new Intent(getActivity(), FragmentContainerAct.class);
        Bundle b = new Bundle();
        // The detail screen gets tapped.comm with replies replaced by just this reply, plus replyType
        // 1. The same object in reminders is changed too.
        List<CommentResponse.Reply> list = new ArrayList<CommentResponse.Reply>(1);
        list.add(tapped.reply);
        tapped.comm.replies = list;
        b.putSerializable("selectedComment", tapped.comm);
        b.putInt("replyType", 1);
        intent.putExtras(b);

        startActivity(intent);
    }

    /**
     * Scrolls to the top and reloads page 1 unless a load is already running.
     */
    public final void resetListToTop() {
        ((ListView) listView.getRefreshableView()).setSelection(0);
        listView.setRefreshing();
        onHeaderRefresh();
    }

    @Override
    public final void onHeaderRefresh() {
        if (!isTaskRunning(loadTask)) {
            // The list is replaced only when page 1 arrives with entries.
            page = 1;
            listView.setLoadMoreEnabled(true);
            listView.loadMoreFooter.setState(2);
            loadTask = new NewReplyListTask(this, getActivity());
            loadTask.executeCompat(new String[0]);
        }
    }

    @Override
    public final void onFooterLoad() {
        if (!isTaskRunning(loadTask)) {
            loadTask = new NewReplyListTask(this, getActivity());
            loadTask.executeCompat(new String[0]);
        }
    }
}
