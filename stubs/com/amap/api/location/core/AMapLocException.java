// 替身：代替高德定位 SDK（com.amap.api.location.core.AMapLocException）。
package com.amap.api.location.core;

/**
 * 定位结果的错误信息，错误码 0 表示成功
 */
public class AMapLocException extends Exception {

    private final int errorCode;

    public AMapLocException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
