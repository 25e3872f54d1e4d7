// Stand-in for the ad SDK's request (an ad service, not rebuilt here): it holds the test devices
// it was built with.
package unnamed;

import java.util.List;

public class AdRequestParams {

	final List<String> testDevices;

	AdRequestParams(List<String> testDevices) {
		this.testDevices = testDevices;
	}
}
