package com.soltador.skfbearingdatakit.api;

import com.soltador.skfbearingdatakit.data.dto.ReportBody;
import com.soltador.skfbearingdatakit.data.dto.ReportResponse2;
import com.soltador.skfbearingdatakit.connectivity.ApiConfig;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

public interface BearingReportService {
  @POST
  Object generatePdf(@Body ReportBody param, @Url String url, @HeaderMap Map<String, String> headers,
      Continuation<? super ReportResponse2> continuation);

  /**
   * The full Response is returned, so the caller can see the status code and read the raw body.
   * This method has no default-argument bridge.
   */
  @GET
  public Object downloadReport(@Url HttpUrl param, Continuation<? super Response<ResponseBody>> continuation);

  public final static class BearingReportServiceDefaults {
    public static Object generatePdf(BearingReportService instance, ReportBody param, String url,
        Map headers, Continuation completion, int mask, Object superCall) {
      if(superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: generatePdf");
      }
      // Bit 0x2 replaces url with the PDF path and bit 0x4 replaces headers. For example, mask 0x6
      // replaces both, and mask 0 keeps both caller values.
      if((mask & 0x2) != 0) {
        url = ApiConfig.INSTANCE.getPdfPath();
      }
      if((mask & 0x4) != 0) {
        // Builds a single-entry map with the "x-api-key" header, the same name BearingReportApi
        // redacts from its log.
        headers = MapsKt.mapOf(TuplesKt.to("x-api-key", ApiConfig.INSTANCE.getApiKey()));
      }
      return instance.generatePdf(param,url,headers,completion);
    }
  }
}
