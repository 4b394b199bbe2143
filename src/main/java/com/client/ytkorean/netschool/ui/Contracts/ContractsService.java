/*
 * Declares the Retrofit endpoints for contracts: a GET for a step's contract image and a multipart
 * POST that uploads the signed image. The token and the step travel in the query string as
 * schoolToken and sg.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The net school's contract requests; each carries the school token and the contract's step.
 */
public interface ContractsService {
    @GET("api/school/contract")
    Observable<ContractsBean> getContract(@Query("schoolToken") String schoolToken, @Query("sg") int step);

    @Multipart
    @POST("api/school/uploadContract")
    Observable<BaseData> uploadContract(@Query("schoolToken") String schoolToken, @Query("sg") int step, @Part MultipartBody.Part file);
}
