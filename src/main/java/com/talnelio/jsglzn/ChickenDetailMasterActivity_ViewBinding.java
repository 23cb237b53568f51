/*
 * Connects ChickenDetailMasterActivity's list view and four text views to the views with the
 * matching ids, and disconnects them again in unbind. The one-argument constructor searches the
 * window's decor view, so the activity's content must already be set. A missing id or a view of
 * the wrong type throws during construction.
 */
package com.talnelio.jsglzn;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChickenDetailMasterActivity_ViewBinding implements Unbinder {
  private ChickenDetailMasterActivity target;

  public ChickenDetailMasterActivity_ViewBinding(ChickenDetailMasterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChickenDetailMasterActivity_ViewBinding(ChickenDetailMasterActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_cam1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'tv_cam1'", TextView.class);
    target.tv_cam2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'tv_cam2'", TextView.class);
    target.tv_cam1_1 = Utils.findRequiredViewAsType(source, R.id.textView1_1, "field 'tv_cam1_1'", TextView.class);
    target.tv_cam2_2 = Utils.findRequiredViewAsType(source, R.id.textView2_2, "field 'tv_cam2_2'", TextView.class);
  }

  @Override
  public void unbind() {
    ChickenDetailMasterActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tv_cam1 = null;
    target.tv_cam2 = null;
    target.tv_cam1_1 = null;
    target.tv_cam2_2 = null;
  }
}
