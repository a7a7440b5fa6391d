/*
 * Shows a confirmation after an alert is sent. Two links open web pages through the system, and
 * two buttons return to the home screen with different arguments. Up navigation is turned off in
 * the action bar.
 */
package com.briteria.ter.paca.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.ter.paca.R;

public class AlertSentActivity extends BaseActivity {
  @BindView(R.id.toolbar) Toolbar toolbar;

  public static Intent createIntent(Context context) {
    Intent intent = new Intent(context, AlertSentActivity.class);
    // With NEW_TASK and CLEAR_TOP, activities above an existing instance in the task are removed
    // instead of piling another screen on top.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_alert_sent);
    ButterKnife.bind(this);

    findViewById(R.id.sncf).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // ACTION_VIEW with a web URI lets the system choose the app; startActivity throws
        // ActivityNotFoundException if no app can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.ter.sncf.com/paca"));
        startActivity(intent);
      }
    });

    findViewById(R.id.myservicequality).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://usagerster.maregionsud.fr/je-minforme/la-qualite-de-mes-services/"));
        startActivity(intent);
      }
    });

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
  }

  @OnClick({R.id.btnAnother, R.id.btnComity})
  void onButtonClicked(View view) {
    // btnComity passes 0 and btnAnother passes 1; any id other than btnComity would also give 1,
    // but only these two views are bound here.
    startActivity(HomeActivity.createComityIntent(this, view.getId() == R.id.btnComity ? 0 : 1));
  }
}
