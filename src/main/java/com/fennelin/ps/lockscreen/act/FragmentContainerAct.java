/*
 * Hosts one CommentDetailFragment built from this activity's launch extras inside R.id.content.
 */
package com.fennelin.ps.lockscreen.act;

import android.os.Bundle;
import android.support.v4.app.BaseActivity;

import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.frament.CommentDetailFragment;

public class FragmentContainerAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fragment);
        // Replace runs on every onCreate, so a recreated activity puts in a new fragment built
        // from the same extras.
        getSupportFragmentManager().beginTransaction().replace(R.id.content,
                CommentDetailFragment.newInstance(getIntent().getExtras())).commit();
    }
}
