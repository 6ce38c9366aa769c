/*
 * Four-value status enum whose ordinals follow declaration order, so inserting constants shifts
 * later ordinals.
 */
package br.com.bralavia.enumerated;

public enum SituacaoProtocolo {

    Aberto, Tramitado, Concluido, Externo;
}
