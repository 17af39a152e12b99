/*
 * Wraps a billing response code with a readable message built from IabHelper.getResponseDesc, and
 * treats code 0 as success and any other code as failure.
 */
package com.tortatix.client.marketbilling.util;

public class IabResult {
    int mResponse;
    String mMessage;
    
    public IabResult(int response, String message) {
        mResponse = response;
        
        // Keep only the text after the first ':' of the response description
        String codeMsg = IabHelper.getResponseDesc(response);
        if (message == null || message.trim().length() == 0) {
        	// If the description has no ':', indexOf returns -1, so substring(0) keeps the whole
        	// description.
        	mMessage = codeMsg.substring(codeMsg.indexOf(":")+1);
        } else {
        	mMessage = message + " (" + codeMsg.substring(codeMsg.indexOf(":")+1) + ")";
        }
    }
    public int getResponse() { return mResponse; }
    public String getMessage() { return mMessage; }
    public boolean isSuccess() { return mResponse == 0; }
    public boolean isFailure() { return !isSuccess(); }
    public String toString() { return "IabResult: " + getMessage(); }
}
