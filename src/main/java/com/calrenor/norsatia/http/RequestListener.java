package com.calrenor.norsatia.http;

import com.calrenor.norsatia.http.bean.RequestResultBean;

/**
 * Receives the result of HttpUtils.exec on the main thread.
 */
public interface RequestListener {
    void requestCallback(RequestResultBean resultInfo);
}
