// Stand-in for the ad SDK's request builder (an ad service, not rebuilt here).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdRequestParamsBuilder {

	private final List<String> testDevices = new ArrayList<String>();

	public AdRequestParamsBuilder addTestDevice(String device) {
		testDevices.add(device);
		return this;
	}

	public AdRequestParams build() {
		return new AdRequestParams(new ArrayList<String>(testDevices));
	}
}
