/*
 * BaseBarActivity subclass whose protected getListData returns the strings "1" through "10" in
 * order.
 */
package com.belrotia.androidshenzan.ui.main.ui_util;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题栏的静态列表页面，列表内容由 getListData() 提供
 */
public class BaseActivity extends BaseBarActivity {

    protected List<String> getListData() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }
}
