package com.brivitro.android.http;

import com.brivitro.android.feature.RuntimeToggles;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the offer API to leave out the companies the remote settings hide: each hidden id is sent
 * as a repeated "hidden_company_id" query parameter.
 */
public class HideCompaniesInterceptor implements Interceptor {

    static final String PARAM_HIDDEN_COMPANY_ID = "hidden_company_id";

    private final RuntimeToggles runtimeToggles;

    public HideCompaniesInterceptor(RuntimeToggles runtimeToggles) {
        this.runtimeToggles = runtimeToggles;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        List<Long> hidden = runtimeToggles.getHiddenCompanies();
        if (hidden.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl.Builder url = request.url().newBuilder();
        for (Long companyId : hidden) {
            url.addQueryParameter(PARAM_HIDDEN_COMPANY_ID, String.valueOf(companyId));
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }
}
