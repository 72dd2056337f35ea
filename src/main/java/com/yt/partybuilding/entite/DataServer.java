/*
 * Builds lenth sample Status rows that carry only a user name: lenth 3 gives 社区支部1, 社区支部2 and
 * 社区支部3, and zero or less gives an empty list.
 */
package com.yt.partybuilding.entite;

import com.yt.partybuilding.beans.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * 示例数据：我的支部列表加载更多时使用。
 */
public class DataServer {

    public static List<Status> getSampleData(int lenth) {
        List<Status> list = new ArrayList<>();
        for (int i = 0; i < lenth; i++) {
            Status status = new Status();
            status.setUserName("社区支部" + (i + 1));
            list.add(status);
        }
        return list;
    }
}
