/*
 * Holds the two parts of a signature, R and S, as strings; the bus-code signer joins them in that
 * order, while toString separates them with a comma.
 */
package com.quavevo.qrcodelib.sm2.struct;

public class RSign {

    private String signatureR;

    
    
    public RSign(String signatureR, String signatureS) {
        super();
        this.signatureR = signatureR;
        this.signatureS = signatureS;
    }

    private String signatureS;

    public String getSignatureR(){
        return signatureR;
    }

    public String getSignatureS(){
        return signatureS;
    }

    @Override
    public String toString(){
        return signatureR+","+signatureS;
    }
}
