package org.pelvavo.client.activity.memberCenter;

import android.os.Bundle;

import org.pelvavo.client.R;
import org.pelvavo.client.base.BaseActivity;

/**
 * 个人资料
 */
public class ProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_profile);
    }
}
