package com.fennelin.ps.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennelin.ps.lockscreen.R;

public final class LoadMoreFooter extends RelativeLayout {

	/**
	 * state
	 * 0.footer not shown.<br>
	 * 1.This state's layout shows only a hint about load more click..<br>
	 * 2.While loading more, click will do nothing<br>
	 * 3.When a load more happen error.Show "network error ,click retry"<br>
	 * 4."to the end of data"<br>
	 * 5.Load Fail,Click retry.<br>
	 * 8.The first page came back empty.
	 */
	private int state;

	private ProgressBar progressBar;
	private TextView hintText;
	private Context context;

	public LoadMoreFooter(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(this.context).inflate(R.layout.comments_loading_footer, this, true);
		progressBar = (ProgressBar) findViewById(R.id.footer_load_pb);
		hintText = (TextView) findViewById(R.id.footer_load_tv);
		setId(R.id.loadmore_footer);
		// A new footer starts in state 2, loading and visible.
		setState(2);
	}

	public final int getState() {
		return state;
	}

	/**
	 * Other values only store the state and change no views.
	 */
	public final void setState(int state) {
		this.state = state;
		switch (state) {
			case 0:
				setVisibility(View.GONE);
				break;
			case 1:
				progressBar.setVisibility(View.GONE);
				hintText.setVisibility(View.VISIBLE);
				hintText.setText("点击加载更多");
				setVisibility(View.VISIBLE);
				break;
			case 2:
				progressBar.setVisibility(View.VISIBLE);
				hintText.setVisibility(View.VISIBLE);
				hintText.setText("正在加载...");
				setVisibility(View.VISIBLE);
				break;
			case 3:
				progressBar.setVisibility(View.GONE);
				hintText.setVisibility(View.VISIBLE);
				hintText.setText("网络连接有问题,点击重试");
				setVisibility(View.VISIBLE);
				break;
			case 4:
				progressBar.setVisibility(View.GONE);
				hintText.setVisibility(View.VISIBLE);
				hintText.setText("到底啦");
				setVisibility(View.VISIBLE);
				break;
			case 5:
				progressBar.setVisibility(View.GONE);
				hintText.setVisibility(View.VISIBLE);
				hintText.setText("加载失败,点击重试");
				setVisibility(View.VISIBLE);
				break;
			case 8:
				progressBar.setVisibility(View.GONE);
				hintText.setVisibility(View.VISIBLE);
				hintText.setText("暂无内容");
				setVisibility(View.VISIBLE);
				break;
		}
	}

}
