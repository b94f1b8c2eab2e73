package com.soltador.skfbearingdatakit.api;

import com.soltador.skfbearingdatakit.data.dto.BearingResponse;
import com.soltador.skfbearingdatakit.connectivity.ApiConfig;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit interface exposed as Kotlin suspend functions. The Continuation receives an array of
 * BearingResponse, and the returned Object is either the result or the coroutine suspension
 * marker.
 */
public interface BearingDataService {
  @POST
  Object getBearingProduct(@Body RequestBody param, @Url String url, Continuation<? super BearingResponse[]> continuation);

  @POST
  Object getBearingPackage(@Body RequestBody param, @Url String url, Continuation<? super BearingResponse[]> continuation);

  /**
   * Default-argument bridges. Bit 0x2 of mask marks url as omitted. Any non-null superCall is
   * rejected.
   */
  public final static class BearingDataServiceDefaults {
    public static Object getBearingPackage(BearingDataService instance, RequestBody param,
        String url, Continuation completion, int mask, Object superCall) {
      if(superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBearingPackage");
      }
      // With mask 0x2 the url becomes the consume path plus "/package". With mask 0 the caller's
      // url is kept. Other bits are ignored.
      if((mask & 0x2) != 0) {
        url = ApiConfig.INSTANCE.getConsumePath() + "/package";
      }
      return instance.getBearingPackage(param,url,completion);
    }

    public static Object getBearingProduct(BearingDataService instance, RequestBody param,
        String url, Continuation completion, int mask, Object superCall) {
      if(superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBearingProduct");
      }
      if((mask & 0x2) != 0) {
        url = ApiConfig.INSTANCE.getConsumePath() + "/product";
      }
      return instance.getBearingProduct(param,url,completion);
    }
  }
}
