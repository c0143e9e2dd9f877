package com.talnora.sdk.entrance.entity;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.sdk.entrance.constant.EfunPayType;

import java.util.Arrays;

/** Stand-in for the publisher's SDK (not served by any registry): a purchase. Only the SDK itself answers it. */
public class EfunPayEntity {
    private final Object[] values;
    private final EfunPayCallBack callBack;

    public EfunPayEntity(EfunPayType payType, String userId, String serverCode, String roleId, String roleName, String roleLevel,
            String remark, String productId, String payStone, String payMoney, EfunPayCallBack callBack) {
        this.values = new Object[] {payType, userId, serverCode, roleId, roleName, roleLevel, remark, productId, payStone, payMoney};
        this.callBack = callBack;
    }

    public EfunPayCallBack payCallBack() {
        return callBack;
    }

    @Override
    public String toString() {
        return "EfunPayEntity" + Arrays.toString(values);
    }
}
