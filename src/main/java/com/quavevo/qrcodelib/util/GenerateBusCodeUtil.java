/*
 * Builds a signed bus QR-code string from session data and reports it through
 * GenerateBusInterface. The constructor, reached through Builder.build(), at once asks
 * GetSessionBeanUtil for session data. On success, generate() joins the version, the length field,
 * the bar-code data and the current time in hex, then signs that text with SM2 and appends the
 * signature. It stores the result in the bar-code list in shared preferences and then calls
 * onSuccess. Time-check failures and other failures from the session lookup are forwarded
 * unchanged.
 */
package com.quavevo.qrcodelib.util;

import android.util.Log;

import com.quavevo.qrcodelib.QRCodeLib;
import com.quavevo.qrcodelib.bean.SessionDataBean;
import com.quavevo.qrcodelib.sm2.SM2Cipher;
import com.quavevo.qrcodelib.sm2.struct.RSign;
import com.quavevo.qrcodelib.sm2.util.ByteUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GenerateBusCodeUtil {
    /**
     * May be null; each callback site checks it, so generation and storage still run when no
     * interface was set.
     */
    private GenerateBusInterface busInterface;//回调接口

    private GenerateBusCodeUtil() {
    }

    private GenerateBusCodeUtil(GenerateBusInterface busInterface) {
        this.busInterface = busInterface;
        // Work starts in the constructor, so the instance made by Builder.build() needs no stored
        // reference.
        getSessionBean();//得到SessionBean
    }

    private void getSessionBean() {
        GetSessionBeanUtil.with().setInterf(new GetSessionBeanUtil.GetSessionBeanInterf() {
            @Override
            public void onSuccess(SessionDataBean dataBean) {
                // Only success reaches generation; onTimeFail and onFailed skip it and store
                // nothing.
                generate(dataBean);
            }

            @Override
            public void onTimeFail(int sec) {
                if (null != busInterface) busInterface.onTimeFail(sec);
            }

            @Override
            public void onFailed(int code, String reqCode, String msg) {
                if (null != busInterface) busInterface.onFailed(code, reqCode, msg);
            }
        }).build();
    }

    private void generate(SessionDataBean dataBean) {
        SessionDataBean.BarCodeBean barCodeBean = dataBean.getBarCode();
        long timeT = System.currentTimeMillis() / 1000;//当前系统时间 秒
        /** 长度 */
        Integer length = dataBean.getBarCodeData().length() / 2 + 4 + 65;
        // 219 becomes "DB" and, with the leading zero, "0DB"; the zero is added whatever the width
        // of the hex text.
        String lengthHex = "0" + Integer.toHexString(length).toUpperCase();//域二：16进制标识的域三到域十七的长度

        //域一+域二+域三至域十五+域十六
        String data = dataBean.getBarCode().getVersion() + lengthHex + dataBean.getBarCodeData() +
                Long.toHexString(timeT).toUpperCase();

        // Requires barCodeData of at least 286 hex characters, else substring throws; characters
        // 266 to 285 go to the signer as its first argument.
        String sign = getSign(data, dataBean.getPrivateKey(), dataBean.getBarCodeData().substring(266, 286));
        // The signature is computed over data alone and then appended to it.
        String barCode = data + sign;
        // Stored before the callback, so a listener that reads the saved list already finds this
        // code.
        saveBarCode(barCode);
        onSucessI(barCode, barCodeBean.getBarCodeExpiredTime());//回调成功

        Log.d("barCodeData长度", dataBean.getBarCodeData().length() + "");
        Log.d("二维码数据长度：", length + "");
        Log.d("timeT", timeT + "");
        Log.d("二维码生成时间：", timeT + "");
        Log.d("域一 version hex", dataBean.getBarCode().getVersion());
        Log.d("域二 length hex", lengthHex);
        Log.d("域十六 timeT hex", Long.toHexString(timeT).toUpperCase());
    }

    /**
     * All three strings are hex and are turned into bytes before signing; the result is "15"
     * followed by the R and S texts as the signer returns them.
     */
    private String getSign(String data, String privateKey, String transCardNo) {
        SM2Cipher sm2Cipher = new SM2Cipher(SM2Cipher.Type.C1C2C3);
        RSign sign = sm2Cipher.sign2RS(ByteUtils.hexToBytes(transCardNo), ByteUtils.hexToBytes(privateKey), ByteUtils.hexToBytes(data));

        return "15" + sign.getSignatureR() + sign.getSignatureS();
    }

    //存到SharePreferencesUtil
    private void saveBarCode(String barCode) {
        try {
            // The stored object is cast unchecked to a list of strings; when nothing is stored a
            // new list is started, and the whole list is written back after the append.
            List<String> barCodes = (List<String>) SharedPreferencesUtil.getObject(QRCodeLib.getContext(), Constants.BAR_CODE_S);
            if (null == barCodes) barCodes = new ArrayList<>();
            barCodes.add(barCode);
            SharedPreferencesUtil.saveObject(QRCodeLib.getContext(), Constants.BAR_CODE_S, barCodes);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void onSucessI(String barCode, String expiredTime) {
        if (null != busInterface) busInterface.onSuccess(barCode, expiredTime);
    }

    public static Builder with() {
        return new Builder();
    }




    public static class Builder {
        private GenerateBusInterface busInterface;//回调接口

        private Builder() {
        }

        public Builder setBusInterface(GenerateBusInterface busInterface) {
            this.busInterface = busInterface;
            return this;
        }

        public void build() {
            // The instance is not returned, because its constructor starts the whole
            // lookup-and-generate flow.
            new GenerateBusCodeUtil(busInterface);
        }
    }

    /**
     * 生成二维码结果回调
     */
    public interface GenerateBusInterface {
        /**
         * 内部事务处理失败
         */
        void onFailed(int code, String reqCode, String msg);

        /**
         * 生成二维码成功
         *
         * @param barCode      二维码
         * @param expriedTimer 二维码失效时间
         */
        void onSuccess(String barCode, String expriedTimer);

        /**
         * 时间校验失败
         *
         * @param seconds 时间差（秒）
         */
        void onTimeFail(int seconds);
    }
}
