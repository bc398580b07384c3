package miletra.view.tools;

/**
 * 通过网络进行相关http请求后， 得到结果的回调接口
 * 
 */
public interface INetRequestResult {
	/**
	 * 请求成功，返回字符串
	 * 
	 * @param result
	 */
	public void onRequestSuccess(String result);

	/**
	 * 请求失败，返回失败提示信息
	 * 
	 * @param msg
	 */
	public void onRequestFailed(String msg);
}
