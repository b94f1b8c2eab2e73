/*
 * Looks up product information for one scanned data matrix string on a background thread and hands
 * the outcome to a TaskCallback on the main thread. doInBackground posts the string through
 * RestClient. When a single returned item is a product set, a second request resolves it into its
 * products, and several products are put in product-set order. Any exception is kept in error, and
 * onPostExecute then calls onError instead of onSuccess.
 */
package com.soltador.supbdatamanager;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import app.analytics.FirebaseTracker;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.soltador.supbdatamanager.json.TypeInformation;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

import java.io.IOException;
import java.net.URI;

public class ProductInfoTask extends AsyncTask<String, Void, TypeInformation[]>
{
	private static final String TAG = ProductInfoTask.class.getName();

	private ObjectMapper objectMapper = new ObjectMapper();
	private Exception error;
	private TaskCallback callback;
	private URI requestUri;


	public ProductInfoTask(TaskCallback callback)
	{
		this.callback = callback;
	}

	/**
	 * Any status other than 200 yields null, which reaches onSuccess as a null result rather than
	 * as an error.
	 */
	private TypeInformation[] parseResponse(ResponseEntity<String> response) throws IOException
	{
		if(response.getStatusCode() == HttpStatus.OK)
			return objectMapper.readValue(response.getBody(), TypeInformation[].class);
		return null;
	}


	@Override
	protected TypeInformation[] doInBackground(String... params)
	{
		TypeInformation[] result = null;

		// Exactly one argument is required; otherwise null is returned with no error set, so the
		// callback's onSuccess receives null.
		if(params == null || params.length != 1)
			return result;

		try
		{
			String datamatrix = params[0];
			RestTemplate httpClient = RestClient.createHttpClient();

			// Create request and print debug info
			HttpEntity restRequest = RestClient.createDataMatrixRequest(datamatrix);
			requestUri = RestClient.buildEndpointUri(datamatrix);
			RestClient.logDebug(TAG, requestUri.toString() + ", " + datamatrix);
			RestClient.logDebug(TAG, restRequest.toString());

			long time1 = System.currentTimeMillis();

			// Run data matrix request
			result = parseResponse(httpClient.exchange(requestUri, HttpMethod.POST, restRequest, String.class));

			// Resolve a product set into its products
			if(result != null && result.length == 1 && result[0].getProductSet() != null && result[0].getProductSet().length > 1)
			{
				// Reached only when exactly one item came back and its product set names more than
				// one product. From here requestUri holds the product-set endpoint, which
				// getRequestUri then reports.
				requestUri = RestClient.buildProductSetUri();
				restRequest = RestClient.createProductSetRequest(result[0].getProductSet());
				RestClient.logDebug(TAG, restRequest.toString());
				result = parseResponse(httpClient.exchange(requestUri, HttpMethod.POST, restRequest, String.class));
			}

			// Log response time
			long time2 = System.currentTimeMillis();
			// The elapsed time covers both requests when the second one ran. The guard skips
			// logging if the clock went backwards or no URI was built.
			if(time2 >= time1 && requestUri != null)
			{
				Bundle b = new Bundle();
				b.putString("URL", requestUri.toString());
				b.putString("Time", String.valueOf(time2 - time1));
				FirebaseTracker.INSTANCE.logEventWithParams("Response time", b);
			}

			// Reorders the products to follow the product set of the first returned item; for
			// example, a set [B, A] with results [A, B] gives [B, A]. Every slot must then hold
			// the product whose UID sits at the same position in the set, or an exception is
			// thrown and the callback receives onError.
			if (result != null && result.length > 1) {
                TypeInformation[] finalResponse = new TypeInformation[result.length];
                String[] productSet = result[0].getProductSet();
                for (int i = 0; i < productSet.length; i++) {
                    for (TypeInformation product : result) {
                        if (product.getProductUID().equals(productSet[i])) {
                            finalResponse[i] = product;
                            break;
                        }
                    }
                }
                for (int i = 0; i < finalResponse.length; i++) {
                    if (finalResponse[i] == null || !finalResponse[i].getProductUID().equals(productSet[i])) {
                        throw new Exception("Error in data");
                    }
                }
                result = finalResponse;
            }

		}
		catch(Exception e)
		{
			Log.e(TAG, e.getMessage(), e);
            FirebaseTracker.INSTANCE.recordException(e);
			// Stored for onPostExecute. result still holds whatever was assigned before the
			// failure, but onError is called instead of onSuccess.
			error = e;
		}

		return result;
	}

	/**
	 * Returns the last URI built by doInBackground, which is the product-set endpoint if the
	 * second request ran, and null before the task has run.
	 */
	public URI getRequestUri()
	{
		return requestUri;
	}

	@Override
	protected void onCancelled(TypeInformation[] result)
	{
		super.onCancelled(result);
		callback.onCancelled(result);
	}

	@Override
	protected void onPostExecute(TypeInformation[] result)
	{
		super.onPostExecute(result);

		// Return result
		if(error != null)
			callback.onError(error);
		else
			callback.onSuccess(result);
	}

	public interface TaskCallback
	{
		void onError(Exception exception);
		void onCancelled(TypeInformation[] result);
		void onSuccess(TypeInformation[] result);
	}
}
