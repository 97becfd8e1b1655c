/*
 * Plain record of one message with a count and two icon ids.
 */
package LorlaTec;

public class info
{
	String m_info;
	int m_count;
	int m_iconid;
	int m_infoiconid;
}
