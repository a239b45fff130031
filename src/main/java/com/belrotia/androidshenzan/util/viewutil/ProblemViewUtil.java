/*
 * Binds three question spinners, each with its own list and ArrayAdapter, plus three answer
 * fields, and keeps the three chosen questions distinct. Both constructors locate the widgets and
 * call initSpinner, which wires the adapters and registers this object as the listener for all
 * three spinners. setData then fills all three lists from one source list. While enable is true, a
 * change in spinner 1 rebuilds list 2 without that choice and rebuilds list 3 from list 2, and a
 * change in spinner 2 rebuilds list 3. The setEnable overloads that take data pin each spinner to
 * a fixed question and disable it, and getData collects the six values.
 */
package com.belrotia.androidshenzan.util.viewutil;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.ProblemUIBean;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.StringUtil;

import java.util.ArrayList;

/**
 * 作用：设置安全问题的统一操作类
 */
public class ProblemViewUtil implements AdapterView.OnItemSelectedListener {
    /**
     * Taken from the first widget and used only to build the adapters.
     */
    Context context;
    private Spinner mSettingsQuestion1;
    private EditText mQuestion1;
    private Spinner mSettingsQuestion2;
    private EditText mQuestion2;
    private Spinner mSettingsQuestion3;
    private EditText mQuestion3;
    /**
     * Full question list passed to setData; the three lists below start as copies of it.
     */
    private ArrayList<String> QuestionArr;
    /**
     * Backing lists of QAdapter1 to QAdapter3; every change made to them here is followed by a
     * notify call on the matching adapter.
     */
    private ArrayList<String> Question1=new ArrayList<>();
    private ArrayList<String> Question2=new ArrayList<>();
    private ArrayList<String> Question3=new ArrayList<>();
    private ArrayAdapter QAdapter1;
    private ArrayAdapter QAdapter2;
    private ArrayAdapter QAdapter3;
    /**
     * When false, setData only stores the list and onItemSelected ignores every selection, so no
     * filtering happens.
     */
    private boolean enable=true;

    /**
     * The view must contain all six ids; a missing spinner comes back null from findViewById, and
     * initSpinner's setAdapter call then throws NullPointerException.
     */
    public ProblemViewUtil(View v) {
        this.context=v.getContext();
        this.mSettingsQuestion1 = (Spinner) v.findViewById(R.id.settings_question1);
        this.mQuestion1 = (EditText) v.findViewById(R.id.question1);
        this.mSettingsQuestion2 = (Spinner) v.findViewById(R.id.settings_question2);
        this.mQuestion2 = (EditText) v.findViewById(R.id.question2);
        this.mSettingsQuestion3 = (Spinner) v.findViewById(R.id.settings_question3);
        this.mQuestion3 = (EditText) v.findViewById(R.id.question3);
        initSpinner();
    }

    /**
     * Context comes from the first spinner, so that argument must not be null.
     */
    public ProblemViewUtil(Spinner mSettingsQuestion1, EditText mQuestion1, Spinner mSettingsQuestion2, EditText mQuestion2, Spinner mSettingsQuestion3, EditText mQuestion3) {
        this.context=mSettingsQuestion1.getContext();
        this.mSettingsQuestion1 = mSettingsQuestion1;
        this.mQuestion1 = mQuestion1;
        this.mSettingsQuestion2 = mSettingsQuestion2;
        this.mQuestion2 = mQuestion2;
        this.mSettingsQuestion3 = mSettingsQuestion3;
        this.mQuestion3 = mQuestion3;
        initSpinner();
    }

    /**
     * Only flips the flag; unlike the overloads below, it leaves the spinners enabled and the
     * lists untouched.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Returns null unless all three questions and all three answers are non-empty, so callers must
     * check for null before reading the fields.
     */
    public SelectData getData(){
        String security1 = StringUtil.valueOf(mSettingsQuestion1.getSelectedItem());
        String security2 = StringUtil.valueOf(mSettingsQuestion2.getSelectedItem());
        String security3 = StringUtil.valueOf(mSettingsQuestion3.getSelectedItem());
        String answer1 = String.valueOf(mQuestion1.getText());
        String answer2 = String.valueOf(mQuestion2.getText());
        String answer3 = String.valueOf(mQuestion3.getText());
        if(TextUtils.isEmpty(security1) || TextUtils.isEmpty(security2) || TextUtils.isEmpty(security3) || TextUtils.isEmpty(answer1) || TextUtils.isEmpty(answer2) || TextUtils.isEmpty(answer3))
            return null;
        return new SelectData(security1, security2, security3, answer1, answer2, answer3);
    }

    /**
     * With enable false the array is stored but no spinner shows it; with enable true the items
     * are appended to whatever the lists already hold, so a second call adds them again.
     */
    public void setData(ArrayList<String>arr){
        this.QuestionArr=arr;
        if(enable)
         initSpinnerData();
    }
    /**
     * All three spinners start with the full list; filtering begins only with the first selection
     * callback.
     */
    private void initSpinnerData(){
        Question1.addAll(QuestionArr);
        Question2.addAll(QuestionArr);
        Question3.addAll(QuestionArr);
        notifyDataSetChanged();
    }

    /**
     * The adapters are created in initSpinner, which both constructors call, so this is usable
     * right after construction.
     */
    public void notifyDataSetChanged(){
        QAdapter1.notifyDataSetChanged();
        QAdapter2.notifyDataSetChanged();
        QAdapter3.notifyDataSetChanged();
    }

    /**
     * Each spinner gets its own list and adapter so the lists can be filtered independently; the
     * shared listener tells the spinners apart by comparing adapterView.
     */
    private void initSpinner() {
        //加载适配器
        QAdapter1 = new ArrayAdapter(context, R.layout.question_item_select, Question1);
        QAdapter2 = new ArrayAdapter(context, R.layout.question_item_select, Question2);
        QAdapter3 = new ArrayAdapter(context, R.layout.question_item_select, Question3);
        //将adapter 添加到spinner中
        mSettingsQuestion1.setAdapter(QAdapter1);
        mSettingsQuestion2.setAdapter(QAdapter2);
        mSettingsQuestion3.setAdapter(QAdapter3);
        //添加事件Spinner事件监听
        mSettingsQuestion1.setOnItemSelectedListener(this);
        mSettingsQuestion2.setOnItemSelectedListener(this);
        mSettingsQuestion3.setOnItemSelectedListener(this);
    }



    /**
     * The switch cases fall through: size 3 pins all three lists, size 2 pins lists 2 and 1, and
     * size 1 pins only list 1. Each pinned list is cleared to hold exactly one question. Any other
     * size, or a null bean or list, changes no list but still disables the spinners.
     */
    public void setEnable(ProblemUIBean bean) {
        this.enable=false;
        if(bean!=null&& bean.getProblemlist()!=null){
            switch (bean.getProblemlist().size()){
                case 3:
                    Question3.clear();
                    Question3.add(bean.getProblemlist().get(2).getSecurity());
                case 2:
                    Question2.clear();
                    Question2.add(bean.getProblemlist().get(1).getSecurity());
                case 1:
                    Question1.clear();
                    Question1.add(bean.getProblemlist().get(0).getSecurity());
                    break;
            }
        }
        notifyDataSetChanged();
        mSettingsQuestion1.setEnabled(false);
        mSettingsQuestion2.setEnabled(false);
        mSettingsQuestion3.setEnabled(false);
    }
    /**
     * Same as the bean overload, but the question strings come straight from the list, with index
     * 0 going to spinner 1, and so on.
     */
    public void setEnable(ArrayList<String> bean) {
        this.enable=false;
        if(bean!=null){
            switch (bean.size()){
                case 3:
                    Question3.clear();
                    Question3.add(bean.get(2));
                case 2:
                    Question2.clear();
                    Question2.add(bean.get(1));
                case 1:
                    Question1.clear();
                    Question1.add(bean.get(0));
                    break;
            }
        }
        notifyDataSetChanged();
        mSettingsQuestion1.setEnabled(false);
        mSettingsQuestion2.setEnabled(false);
        mSettingsQuestion3.setEnabled(false);
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Skipped when disabled, so pinned single-item lists are never rebuilt.
        if(!enable)return;
        // The previous spinner 2 and 3 items are read before list 2 is rebuilt, because the
        // rebuild shifts positions.
        if(adapterView==mSettingsQuestion1){
            Object q1 = mSettingsQuestion1.getSelectedItem();
            Object q2 = mSettingsQuestion2.getSelectedItem();
            int q2p=mSettingsQuestion2.getSelectedItemPosition();
            Object q3 = mSettingsQuestion3.getSelectedItem();
            int q3p=mSettingsQuestion3.getSelectedItemPosition();
            Question2.clear();
            Question2.addAll(Question1);
            // The int overload removes by index, which matches spinner 1's chosen position because
            // Question2 was just copied from Question1.
            Question2.remove(position);
            QAdapter2.notifyDataSetChanged();
            // If spinner 2 held another item, it follows that item to its new index. If it held
            // the item spinner 1 just took, the old index is kept, which now points at the next
            // item, and it steps once more if that is spinner 3's item. Example: lists are A,B,C,D
            // with spinner 2 on B and spinner 3 on C, and the user picks B in spinner 1. List 2
            // becomes A,C,D, index 1 is C, which equals q3, so spinner 2 moves to D.
            if(!q1.equals(q2))
                q2p = Question2.indexOf(q2);
            else if(q2p>-1&&q2p<Question2.size()&&Question2.get(q2p).equals(q3))
                q2p++;
            // An index of -1 from indexOf, or one past the end, means no setSelection call is
            // made.
            if(q2p>-1&&q2p<Question2.size()){
                mSettingsQuestion2.setSelection(q2p);
            }
            // List 3 is list 2 minus the item spinner 2 now reports, using the Object overload of
            // remove, which drops the first equal entry. In the example, A,C,D minus D gives A,C,
            // and since the old q2 (B) differs from q3 (C), spinner 3 goes to index 1, which is C.
            Question3.clear();
            Question3.addAll(Question2);
            Question3.remove(mSettingsQuestion2.getSelectedItem());
            QAdapter3.notifyDataSetChanged();
            // Compares with the old spinner 2 item; when spinner 3 held that same item, its old
            // index is kept.
            if(!q2.equals(q3))
                q3p = Question3.indexOf(q3);
            if(q3p>-1&&q3p<Question3.size()){
                mSettingsQuestion3.setSelection(q3p);
            }
        }else if(adapterView==mSettingsQuestion2){
            Object q2 = mSettingsQuestion2.getSelectedItem();
            int q3p=mSettingsQuestion3.getSelectedItemPosition();
            Object q3 = mSettingsQuestion3.getSelectedItem();
            Question3.clear();
            Question3.addAll(Question2);
            // Index removal is valid here because Question3 is a fresh copy of Question2, so
            // position lines up.
            Question3.remove(position);
            QAdapter3.notifyDataSetChanged();
            if(!q2.equals(q3))
                q3p = Question3.indexOf(q3);
            if(q3p>-1&&q3p<Question3.size()){
                mSettingsQuestion3.setSelection(q3p);
            }
        }
    }

    /**
     * With no selection there is nothing to filter.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * A non-static inner class, so each instance holds a reference to its ProblemViewUtil; getData
     * builds them.
     */
    public class SelectData{
        public String security1;
        public String security2;
        public String security3;
        public String answer1;
        public String answer2;
        public String answer3;

        public SelectData(String security1, String security2, String security3, String answer1, String answer2, String answer3) {
            this.security1 = security1;
            this.security2 = security2;
            this.security3 = security3;
            this.answer1 = answer1;
            this.answer2 = answer2;
            this.answer3 = answer3;
        }

        /**
         * Flat array alternating key then value, six pairs, with the three questions first and
         * then the three answers.
         */
        public String[] toPramsArray(){
            return new String[]{
                    "security1",security1,
                    "security2",security2,
                    "security3",security3,
                    "answer1",answer1,
                    "answer2",answer2,
                    "answer3",answer3};
        }

        /**
         * Same values as toPramsArray, under keys prefixed with old.
         */
        public String[] toOldPramsArray(){
            return new String[]{
                    "oldsecurity1",security1,
                    "oldsecurity2",security2,
                    "oldsecurity3",security3,
                    "oldanswer1",answer1,
                    "oldanswer2",answer2,
                    "oldanswer3",answer3};
        }
        @Override
        public String toString(){
            // Passes the same key/value pairs as toPramsArray to JsonUtil.ToJsonString.
            return JsonUtil.ToJsonString(
                    "security1",security1,
                    "security2",security2,
                    "security3",security3,
                    "answer1",answer1,
                    "answer2",answer2,
                    "answer3",answer3);
        }
    }
}
