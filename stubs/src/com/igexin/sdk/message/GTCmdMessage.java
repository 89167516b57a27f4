// Stand-in for the Getui SDK's GTCmdMessage: the answer to a push command (the stand-in sends none).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
