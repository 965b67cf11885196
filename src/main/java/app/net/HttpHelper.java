/*
 * Static HTTP helpers built on app.http: blocking GET and POST calls that return the response body
 * as a string or null, and asynchronous GETs that hand a Callback to the client. Exceptions never
 * reach the caller; they are printed, and failed requests in the blocking calls are also reported
 * as analytics warnings using the app-wide context from AppGlobals.
 */
package app.net;

import app.report.AppGlobals;
import codec.StringDecoder;

import java.io.IOException;

import app.http.Callback;
import app.http.ClientOptions;
import app.http.HttpClient;
import app.http.MediaType;
import app.http.Request;
import app.http.RequestBody;
import app.http.Response;


public class HttpHelper {

    public static String getString(String url){
        String result=null;
        HttpClient client;
        Request request;
        try {
            client = new HttpClient();
            request = new Request.RequestBuilder().url(url).build();
        }catch(Exception e){
            e.printStackTrace();
            return result;
        }
        // try-with-resources closes the response; no status check is made here, so the body of a
        // non-success response is returned too, and null means building, calling or reading
        // failed.
        try (Response resp = client.newCall(request).execute()) {
            result=resp.body().string();
        }catch(Exception e){
            try {
                e.printStackTrace();
                // Reporting sits in its own try so a failure while logging the warning cannot
                // escape the method.
                AnalyticsLogger.logWarning(AppGlobals.getContext(),StringDecoder.decode(new byte[]{},"")+url+StringDecoder.decode(new byte[]{},"")+e.getMessage());
            }catch(Exception logError){
                logError.printStackTrace();
            }
        }
        return result;
    }

    public static void getAsyncWithHeaders(String url,Callback cb){

        try{
            StringDecoder.decode(new byte[]{},"");
            HttpClient client = new HttpClient();
            MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{},""));
            ClientOptions headers = new ClientOptions.ClientOptionsBuilder().build();

            Request request = new Request.RequestBuilder()
                    .url(url)
                    .options(headers)
                    .build();
            try {
                // enqueue hands cb to the client instead of waiting for the response; errors
                // raised while building or enqueuing are only printed.
                client.newCall(request).enqueue(cb);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void getAsync(String url,Callback cb){

        try {
            HttpClient client = new HttpClient();
            Request request = new Request.RequestBuilder()
                    .url(url)
                    .build();
            client.newCall(request).enqueue(cb);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static String post(String url,String content){
        String result=null;
        try {
            HttpClient client = new HttpClient();
            MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{},""));
            RequestBody body = RequestBody.create(mediaType,content);
            Request request = new Request.RequestBuilder()
                    .url(url)
                    .post(body)
                    .build();
            try (Response response = client.newCall(request).execute()) {
                // Only a successful response yields a body; otherwise result stays null.
                if(response.isSuccessful()){
                    result=response.body().string();
                }else{
                    AnalyticsLogger.logWarning(AppGlobals.getContext(),StringDecoder.decode(new byte[]{},"")+url);
                    // The thrown IOException is caught just below, so a non-success response is
                    // reported twice, once with the URL alone and once with the message, and the
                    // method returns null.
                    throw new IOException(StringDecoder.decode(new byte[]{},"")+response);
                }
            }catch(Exception e){
                e.printStackTrace();
                AnalyticsLogger.logWarning(AppGlobals.getContext(),StringDecoder.decode(new byte[]{},"")+url+StringDecoder.decode(new byte[]{},"")+e.getMessage());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }

}
