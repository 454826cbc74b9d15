/*
 * Declares RaffleHelper with no members or behaviour.
 */
package helper

class RaffleHelper
