/*
 * Volley request that uploads a multipart form of file and text parts and expects a JSON reply.
 * Parts collect in entityBuilder and become the entity only when Volley attaches the request to a
 * queue. So every addFilePart and addStringPart call must come before RequestQueue.add, and
 * getHeaders, getBody and getBodyContentType need that entity built. The reply is decoded, parsed
 * and cached as in CachedStringRequest, with CacheHelper's entry when the policy is FIRST.
 */
package com.bugtags.library.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.bugtags.library.util.JsonObject2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class MultipartRequest extends Request implements HeaderSetter  {

    private HttpRequest request;
    private Response.Listener listener;
    private com.bugtags.library.http.multipart.MultipartEntityBuilder entityBuilder = new com.bugtags.library.http.multipart.MultipartEntityBuilder().setMode(com.bugtags.library.http.multipart.MultipartMode.FORM);
    private com.bugtags.library.http.multipart.MultipartEntity builder;
    /**
     * Filled by setHeader, and on every getHeaders call also by the entity's own headers.
     */
    private HashMap headers = new HashMap();
    
    public MultipartRequest(HttpRequest request, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(request.getMethod(), request.getUrl(), errorListener);
        this.request = request;
        this.listener = listener;
    }

    @Override
    public Request setRequestQueue(RequestQueue arg0) {
        // RequestQueue.add calls this before the request can be dispatched, so parts added
        // afterwards are not in the built entity.
        builder = entityBuilder.build();
        return super.setRequestQueue(arg0);
    }
     
    @Override
    protected final Response parseNetworkResponse(NetworkResponse response) {
    
        Response inflated = null;
    
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            
            // Assumes a non-null RetryConfig, as HttpRequestBuilder always sets one.
            if (request != null && request.getRetryConfig().getPolicy() == RetryPolicy.FIRST)
            {
                inflated = Response.success(JsonObject2.parse(jsonString), CacheHelper.buildCacheEntry(request, response));
            }
            else
            {
                inflated = Response.success(JsonObject2.parse(jsonString), HttpHeaderParser.parseCacheHeaders(response));
            }
            
        } catch (UnsupportedEncodingException e) {
            inflated = Response.error(new ParseError(e));
        }

        return inflated;
    }
    
    @Override
    public String getCacheKey()
    {
        if (request == null || request.getCacheKey() == null)
        {
            return super.getCacheKey();
        }
        else
        {
            return request.getCacheKey();
        }
    }
    
    @Override
    protected final void deliverResponse(Object response) {
        JsonObject2 jsobj = (JsonObject2) response;
        listener.onResponse(jsobj);
    }
        
    /**
     * The content type depends only on the file name's ending, matched case-sensitively:
     * "shot.png" is sent as image/png, while "Shot.PNG" falls back to application/octet-stream.
     */
    public void addFilePart(String partName, File fileToUpload)
    {
        String contentType = "application/octet-stream"; // default binary content type
        if (fileToUpload.getName().endsWith(".png"))
        { 
            contentType = "image/png";
        } 
        if (fileToUpload.getName().endsWith(".jpg") 
                ||  fileToUpload.getName().endsWith(".jpeg"))
        {      
            contentType = "image/jpeg";
        } 
        entityBuilder.addPart(new com.bugtags.library.http.multipart.FormBodyPartBuilder()
                        .setContentDisposition(String.format("form-data; name=\"%s\"; filename=\"%s\"", partName, fileToUpload.getName()))
                        .setContentType(contentType)
                        .setFile(fileToUpload)
                        .build());
    }
    
    public void addStringPart(String partName, String value)
    {
        // The disposition carries only the field name, with no filename, and the part is typed
        // text/plain.
        entityBuilder.addPart(new com.bugtags.library.http.multipart.FormBodyPartBuilder()
                        .setContentDisposition("form-data; name=\"" + partName + "\";")
                        .setContentType("text/plain")
                        .setText(value)
                        .build());
    }
    
    @Override
    public Map getHeaders()
    {  
        // Entity headers are merged in on each call, and Content-Type is dropped so that the
        // content type comes only from getBodyContentType.
        headers.putAll(builder.getHeaders());
        headers.remove("Content-Type");
        return headers;
    }
    
    @Override
    public void setHeader(String key, String value)
    {
        if(value == null) {
        
            headers.remove(key);
        
        } else {
        
            headers.put(key, value);
        }
    }
    
   
    /**
     * The whole entity is written into memory; if writing fails, the trace is printed and
     * Request.getBody is used, which is null here because getParams is not overridden.
     */
    @Override
    public byte[] getBody() throws AuthFailureError
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] body;
        try {
            builder.writeTo(bos);
            body = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            body = super.getBody();
        }
        return body;
    }
  
    @Override
    public String getBodyContentType()
    {
        // Returns the same Content-Type value that getHeaders removes from the header map.
        return (String)builder.getHeaders().get("Content-Type");
    }
}
