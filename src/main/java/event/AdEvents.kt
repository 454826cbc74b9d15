/*
 * Bus messages for ad loads, load errors, shows and closes, each with its AdResult and placement
 * id.
 */
package event

import result.AdResult

class AdLoadedEvent(val result: AdResult, val placementId: String)

class AdLoadErrorEvent(val result: AdResult, val placementId: String)

class AdShowEvent(val result: AdResult, val placementId: String)

class AdClosedEvent(val result: AdResult, val placementId: String)

class InterstitialRequestEvent

class ResultEvent

class AdEvent
