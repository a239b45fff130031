/*
 * Butter Knife binding for StoresTrainingTeacherActivity. The constructor looks up the three
 * required views in source by id and assigns them to the activity's fields. unbind clears those
 * fields and the held target.
 */
package com.belrotia.androidshenzan.ui.main.stores;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class StoresTrainingTeacherActivity_ViewBinding<T extends StoresTrainingTeacherActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StoresTrainingTeacherActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error that Butter Knife raises when the id is missing
    // or the view has another type.
    target.recommender = Utils.findRequiredViewAsType(source, R.id.stores_training_teacher_recommender, "field 'recommender'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.stores_training_teacher_teacher, "field 'teacher'", TextView.class);
    target.teacherListView = Utils.findRequiredViewAsType(source, R.id.stores_training_teacher_listview, "field 'teacherListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommender = null;
    target.teacher = null;
    target.teacherListView = null;

    this.target = null;
  }
}
