// Stand-in for Domob's ad manager: only the error codes that its listeners receive.
package cn.domob.android.ads;

public class AdManager {
    public enum ErrorCode { INTERNAL_ERROR }
}
