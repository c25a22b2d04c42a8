package com.fennelin.ps.lockscreen.frament;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.fennelin.ls.library.base.BaseFragment;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.adapter.CommentAdapter;
import com.fennelin.ps.lockscreen.bean.CommentResponse;
import com.fennelin.ps.lockscreen.bean.ReplyListResponse;
import com.fennelin.ps.lockscreen.task.LoadRepliesTask;
import com.fennelin.ps.lockscreen.task.PostReplyCallback;
import com.fennelin.ps.lockscreen.task.PostReplyTask;
import com.fennelin.ps.lockscreen.task.ReplyListCallback;
import com.fennelin.ps.lockscreen.util.EditNameFragmentHelper;
import com.fennelin.ps.lockscreen.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 展示一个评论的回复列表，并有一个回复编辑框，默认隐藏
 */
public class CommentDetailFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, ReplyListCallback, PostReplyCallback {

    private List<CommentResponse.Comment> comments = new ArrayList<CommentResponse.Comment>();
    public CommentAdapter adapter;
    private int page = 1;
    /** 回复某条回复时输入框中的默认前缀，提交内容与之相同时视为没有内容 */
    private String replyPrefix;

    private ListView listView;
    private EditText editText;
    private View backButton;

    /** 点击回复按钮后会弹出输入框之后在用户点击提交时被使用 */
    private CommentResponse.Comment targetComment;
    /** 如果点击回复是由"回复那一行"点击进入的，则需要存放该条回复内容，同理需要置空 */
    private CommentResponse.Reply targetReply;
    /** 弹出回复框的容器 */
    private View replyBox;

    private int replyType;
    private LoadRepliesTask replyListTask;
    private PostReplyTask replyTask;
    private Integer position;

    private CommentResponse.Comment detailComment;

    /**
     * Arguments are read in onActivityCreated. "selectedComment" is the comment whose replies are
     * shown, and "replyType" is passed to LoadRepliesTask.
     */
    public static CommentDetailFragment newInstance(Bundle argument) {
        CommentDetailFragment f = new CommentDetailFragment();
        f.setArguments(argument);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.comment_detail, container, false);

        listView = (ListView) root.findViewById(R.id.list);
        // The adapter data holds only detailComment, and its replies are shown through that one
        // entry.
        adapter = new CommentAdapter(this, comments, this, this, false);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        editText = (EditText) root.findViewById(R.id.edit);
        replyBox = root.findViewById(R.id.replybox);
        replyBox.setVisibility(View.GONE);

        root.findViewById(R.id.go).setOnClickListener(this);
        backButton = root.findViewById(R.id.back);
        backButton.setOnClickListener(this);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            // A missing "replyType" falls back to 0. NewReplyFragment passes 1.
            replyType = b.getInt("replyType", 0);
            detailComment = (CommentResponse.Comment) b.getSerializable("selectedComment");
            // The comment is added before the first load because onReplyListLoaded merges fetched
            // replies into detailComment.replies.
            adapter.getData().add(detailComment);
            adapter.notifyDataSetChanged();
            // Requests the first page. page starts at 1 and only onReplyListLoaded advances it.
            replyListTask = new LoadRepliesTask(getActivity(), this, detailComment, page, replyType);
            replyListTask.executeCompat();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a touch-driven scroll closes the reply box. Fling and idle states leave it open.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                hideReplyBox();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3 is the request code given to EditNameFragmentHelper for btn_reply. position still
        // holds the row saved before the login check, so the box opens for the same comment.
        if (3 == requestCode && 201 == resultCode) {
            selectComment(position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 加载更多回复
            case R.id.more:
                // Taps are ignored while a load runs, so the same page is not requested twice.
                if (!isTaskRunning(replyListTask)) {
                    replyListTask = new LoadRepliesTask(getActivity(), this, detailComment, page, replyType);
                    replyListTask.executeCompat();
                }
                break;

            // 回复评论
            case R.id.btn_reply:
                EditNameFragmentHelper nameHelper = new EditNameFragmentHelper(this, 3);
                // The row is kept in a field because onActivityResult needs it if login finishes
                // in another screen.
                position = (Integer) v.getTag();
                if (nameHelper.ensureLoggedIn()) {
                    selectComment(position);
                }
                break;
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.go:
                String content = editText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToast("回复不能为空");
                    return;
                }
                // String.length() counts UTF-16 units, so a character outside the BMP uses two of
                // the 300.
                if (content.length() > 300) {
                    showToast("回复不能超过300字");
                    return;
                }

                // Text equal to the "回复<name>:" prefix only addresses someone and has no body.
                if (content.equals(replyPrefix)) {
                    showToast("回复不能没有内容");
                    return;
                }

                // Stops a second submit while the previous post is in flight.
                if (isTaskRunning(replyTask)) {
                    showToast("提交中");
                    return;
                }

                // targetReply is null when replying to the comment itself, and set when a reply
                // row was tapped.
                replyTask = new PostReplyTask(getActivity(), content, adapter, this, targetComment, targetReply);
                replyTask.executeCompat();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        switch (adapterView.getId()) {
            case R.id.l_reply:
                // Only request code 3 is handled in onActivityResult, so after logging in from
                // here the user taps again.
                EditNameFragmentHelper nameHelper = new EditNameFragmentHelper(this, 4);
                if (!nameHelper.ensureLoggedIn()) {
                    return;
                }
                // 启动回复框，并记录当前选中正在被回复的评论，在回复时需要被用到。
                selectComment((Integer) adapterView.getTag());
                // 记录当前被选中的回复
                if (targetComment != null && targetComment.replies != null && targetComment.replies.size()
                        > position) {
                    // position is the row inside the reply list and indexes targetComment.replies.
                    // The size check skips rows with no matching reply.
                    targetReply = targetComment.replies.get(position);
                    // Without a user name the box keeps its current text.
                    if (!TextUtils.isEmpty(targetReply.userName)) {
                        replyPrefix = "回复" + targetReply.userName + ":";
                        editText.setText(replyPrefix);
                        KeyboardUtil.moveCursorToEnd(editText);
                    }
                }
                break;
        }
    }

    @Override
    public final void onReplyListLoaded(ReplyListResponse result) {
        if (result.replies != null) {
            List<CommentResponse.Reply> replies = detailComment.replies;
            replies.addAll(0, result.replies);
            Set<Integer> repliesIds = new HashSet<Integer>();
            Iterator<CommentResponse.Reply> it = replies.iterator();
            while (it.hasNext()) {
                CommentResponse.Reply reply = it.next();
                if (repliesIds.contains(reply.id)) {
                    it.remove();
                } else {
                    repliesIds.add(reply.id);
                }
            }
            adapter.notifyDataSetChanged();
        }
        // 成功加载则可以展示返回按钮
        backButton.setVisibility(View.VISIBLE);
        // 刷新 MORE 按钮
        detailComment.canShowMoreBtn = result.hasMore == 1;

        // page advances even when result.replies is null.
        page++;
    }

    /**
     * Opens the reply box for the comment at this index in the adapter data and shows the
     * keyboard. Callers replying to a reply set targetReply after this call.
     */
    private void selectComment(int position) {
        List<CommentResponse.Comment> list = adapter.getData();
        if (list.size() > position) {
            targetComment = list.get(position);
            // A reply row tapped before no longer counts; that path sets its reply after this.
            targetReply = null;
            replyBox.setVisibility(View.VISIBLE);
            KeyboardUtil.showSoftInput(editText, getActivity());
        }
    }

    /**
     * Acts only while the box is visible, so repeated scroll events do nothing more.
     */
    private void hideReplyBox() {
        if (replyBox.getVisibility() != View.GONE) {
            editText.setText("");
            targetComment = null;
            targetReply = null;
            replyBox.setVisibility(View.GONE);
            hideKeyboard();
        }
    }

    @Override
    public final void onReplied() {
        hideReplyBox();
    }
}
