/*
 * POST request whose form parameters come from the stored map and whose response body is parsed
 * into a JSONObject. Volley calls parseNetworkResponse, then deliverResponse on success, which
 * passes the object to the listener. Parse failures become a ParseError for the error listener.
 */
package com.veldebex.common.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

import org.json.JSONObject;

public class JsonRequest extends Request {

	private Response.Listener listener;
	private Map params;

    /**
     * Always a POST. The params map is stored as given.
     */
    public JsonRequest(String url, Map params,
                       Response.Listener listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, falling back to UTF-8 when none is
            // given.
            String jsonString =
                new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // Invalid JSON or an unknown charset lands in the catch as a ParseError. The parsed
            // cache headers let Volley cache the result.
            return Response.success(new JSONObject(jsonString),
            		HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
        		return Response.error(new ParseError(e));
        }
    }

    protected void deliverJson(JSONObject response) {
      listener.onResponse(response);
    }

    @Override
    protected void deliverResponse(Object response) {
    		deliverJson((JSONObject) response);
    }

    // request parameters
    @Override
    protected Map getParams() {
        return params;
    }
}
