// Stand-in for the trade SDK's open types.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto
}
